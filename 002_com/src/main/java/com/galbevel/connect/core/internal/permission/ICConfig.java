package com.galbevel.connect.core.internal.permission;

public class ICConfig {
    private String[] names;

    private int[] data;

    private int flags;

    public ICConfig(String[] names, int[] data, int flags) {
        this.names = names;
        this.data = data;
        this.flags = flags;
    }

    /**
     * Check if all {@link ICConfig#data} are zeros; false when there is no data
     */
    public final boolean allZero() {
        if (data != null && data.length > 0) {
            for (int value : data) {
                if (value != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
