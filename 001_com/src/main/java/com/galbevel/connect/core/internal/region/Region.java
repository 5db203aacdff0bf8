package com.galbevel.connect.core.internal.region;

/**
 * The server regions that an environment selects; a region's suffix is the name that marks it at
 * the end of a domain.
 */
public enum Region {
    UK, US, TC, IN, CA, LDN, SYDNEY, AZURE_US,
    REGION_1, REGION_2, REGION_3, REGION_4, REGION_5, REGION_6, REGION_7, REGION_8, REGION_9, REGION_10, REGION_11;

    public String getSuffix() {
        return name();
    }

    /**
     * @return the region whose suffix is the value, ignoring case, or null
     */
    public static Region fromValue(String value) {
        for (Region region : values()) {
            if (region.getSuffix().equalsIgnoreCase(value)) {
                return region;
            }
        }
        return null;
    }
}
