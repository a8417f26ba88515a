/*
 * Manages an app folder on external storage through a singleton. init chooses the root path,
 * either the given one or <external storage>/<package name>/, and creates one subfolder per
 * StorageType plus a .nomedia marker. The path getters then join the root, a type's folder and a
 * file name. init must run first, because until then rootPath is null.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

class ExternalStorage {

    protected static String NO_MEDIA_FILE_NAME = ".nomedia";
    private String rootPath = null;

    private static ExternalStorage instance;

    private ExternalStorage() {
    }

    private void createNoMediaFile(String directoryPath) {
        String filePath = directoryPath + "/" + NO_MEDIA_FILE_NAME;
        File f = new File(filePath);
        try {
            if (!f.exists())
                f.createNewFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A plain file sitting at the root path is deleted so the folders can be created; .nomedia is
     * written only when every type folder exists or was made.
     */
    private void createStorageDirectories() {
        // Check existing
        File f = new File(rootPath);
        if (f.exists() && !f.isDirectory()) {
            f.delete();
        }

        boolean result = true;
        // Create all folders
        for (StorageType t : StorageType.values()) {
            String path = rootPath + t.getPath();
            result &= ensureDirectory(path);
        }

        // No media file
        if (result) {
            createNoMediaFile(rootPath);
        }
    }

    public static synchronized ExternalStorage getInstance() {
        if (instance == null) {
            instance = new ExternalStorage();
        }

        return instance;
    }

    public long getAvailableSpace() {
        return getAvailableBytes(rootPath);
    }

    /**
     * Free space is the available block count times the block size, e.g. 1000 blocks of 4096 bytes
     * give 4096000. Any failure, such as a missing directory, returns 0.
     */
    @SuppressWarnings("deprecation")
	private long getAvailableBytes(String dir) {

        try {
            StatFs stat = new StatFs(dir);
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getAvailableBlocks();
            return totalBlocks * blockSize;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    private void initRootPath(Context context) {
        // Init root path
        File f = Environment.getExternalStorageDirectory();
        String parentPath = f.getPath();
        rootPath = parentPath + "/" + context.getPackageName() + "/";
    }

    // Directories

    private boolean ensureDirectory(String directoryPath) {
        File d = new File(directoryPath);
        boolean result = d.exists();
        if (!result) {
            result = d.mkdirs();
        }

        return result;
    }

    // Paths

    private String resolvePath(String fileOrFolderName, StorageType type, boolean isFolder, boolean fileCheck) {
        // For a folder the name is not appended. With fileCheck, a missing path or a
        // file-versus-folder mismatch yields ""; e.g. asking for a file that exists only as a
        // directory returns an empty string.
        String path = getTypeDirectory(type);
        StringBuilder pathBuilder = new StringBuilder(path);

        if (!isFolder)
            pathBuilder.append(fileOrFolderName);

        path = pathBuilder.toString();

        // Check file existence
        File file = new File(path);

        // If need to check if file exists
        if (fileCheck) {
            // If file doesn't exist
            if (!file.exists() ||
                    // Or wrong folder status
                    (isFolder && !file.isDirectory() ||
                            (!isFolder && file.isDirectory()))) {
                path = "";
            }
        }
        // Else just return your path
        return path;
    }

    // Operations

    public String getTypeDirectory(StorageType t) {
        return rootPath + t.getPath();
    }

    /**
     * @return empty string if null or missing, full path to existing file otherwise
     */
    public String getExistingFilePath(String fileName, StorageType type) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return resolvePath(fileName, type, false, true);
    }

    /**
     * @return full path to the file, whether it exists or not
     */
    public String getFilePath(String fileOrFolderName, StorageType type) {
        return resolvePath(fileOrFolderName, type, false, false);
    }

    /**
     * 初始化目录
     */
    public void init(Context context, String newRootPath) {
        // A given root is used only if it exists or could be made and is not a plain file. A slash
        // is added when missing, so type paths can be appended directly.
        if (!TextUtils.isEmpty(newRootPath)) {
            File f = new File(newRootPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            if (f.exists() && !f.isFile()) {
                rootPath = newRootPath;
                if (!rootPath.endsWith("/")) {
                    rootPath = newRootPath + "/";
                }
            }
        }

        // The default root applies only while no root has been set, so a later init with an
        // unusable path keeps the previous root.
        if (TextUtils.isEmpty(rootPath)) {
            initRootPath(context);
        }
        // Create media and files folders;
        createStorageDirectories();
    }

    public boolean isExternalStorageAvailable() {
    	boolean result = true;
        // Only roots inside the external storage directory depend on the media being mounted; any
        // other root counts as available.
        if (rootPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            result = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }

        return result;

    }
}
