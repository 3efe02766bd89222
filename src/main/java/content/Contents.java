package content;

/**
 * The bytes of a snapshot as the game service hands them over.
 */
public final class Contents {
    private final byte[] data;

    public Contents(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
