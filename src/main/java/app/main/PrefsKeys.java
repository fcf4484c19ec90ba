package app.main;

/**
 * Holds the preferences file name and the key under which the install id is stored.
 */
public final class PrefsKeys {
    public static final PrefsKeys INSTANCE = new PrefsKeys();
    
    private static final String keyName = "m_nhei";
    private static final String fileName = "nhei_cog";

    private PrefsKeys() {
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getKeyName() {
        return keyName;
    }
}
