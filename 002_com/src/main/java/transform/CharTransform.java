package transform;

public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    public static native char apply(int value, int offset, long key);
}
