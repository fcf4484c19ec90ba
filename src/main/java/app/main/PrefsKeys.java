package app.main;

/**
 * Holds the preferences file name, the key under which the install id is stored and the key of
 * the stored version that CCHelper.getData reports.
 */
public final class PrefsKeys {
    public static final PrefsKeys INSTANCE = new PrefsKeys();
    
    private static final String keyName = "m_nhei";
    private static final String fileName = "nhei_cog";
    private static final String stVer = "m_stver";

    private PrefsKeys() {
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getKeyName() {
        return keyName;
    }

    public final String getStVer() {
        return stVer;
    }
}
