/*
 * Static helpers for app storage: clearing the cache folder or a named folder under the app's
 * external directory, finding the app directory, and reading free space through StatFs. Clearing
 * deletes only direct children, and a child folder that still holds files stays, because
 * File.delete does not remove non-empty folders. A target folder that does not exist is created
 * instead of cleared.
 */
package app.photo;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import g.r.b.b.h.b;

import java.io.File;

/**
 * Provides application storage paths
 */
public class StorageUtils {

    /**
     * PhotoHelper reads this folder name into a static field when its class loads, so changing it
     * later does not affect PhotoHelper.
     */
    public static String tempPicFolder = "CjTempPic";

    /**
     * 使这个类不可以实例化
     */
    private StorageUtils() {
        // Throws even when called through reflection, so the class is only used through its static
        // members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void clearCacheDir(Context context) {
        File file = new File(b.c(context));
        if (!file.exists()) {
            file.mkdirs();
        } else {
            final File[] children = file.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    children[i].delete();
                }
            }
        }
    }

    /**
     * Does nothing unless external storage is mounted.
     */
    public static void clearFolder(String folderName) {
        if (isExternalStorageMounted()) {
            File file = new File(Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + "com.dallavex.seek" + File.separator + folderName + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                final File[] children = file.listFiles();
                if (children != null) {
                    for (int i = 0; i < children.length; i++) {
                        children[i].delete();
                    }
                }
            }
        }
    }

    /**
     * Returns the app folder's absolute path and creates the folder first if needed. Without
     * mounted storage, it returns the system root directory path instead.
     */
    public static String getAppDirectory() {
        if (isExternalStorageMounted()) {
            File directory = new File(Environment
                    .getExternalStorageDirectory() + File.separator + "com.dallavex.seek" + File.separator);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            return directory.getAbsolutePath();
        } else {
            return getRootPath();
        }
    }

    public static long getFreeSpace(String path) {
        String _path = getExternalRootPath();
        // The prefix test picks the partition: paths under the external root are measured there,
        // and all other paths use the data directory.
        if( !path.startsWith( _path ) ) {
            _path = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs fs = new StatFs( _path );
        // Four blocks are held back from the free count. With 4096-byte blocks and 1000 free, the
        // result is 996 * 4096 = 4,079,616 bytes; with fewer than four free blocks, it is
        // negative.
        long count = fs.getAvailableBlocks()-4L;
        return fs.getBlockSize() * count;
    }

    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    public static long getExternalFreeSpace() {
        if (isExternalStorageAvailable()) {
            StatFs fs = new StatFs(getExternalRootPath());
            long count = fs.getAvailableBlocks() - 4L;
            return fs.getBlockSize() * count;
        } else {
            return 0;
        }
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Same test as isExternalStorageMounted.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
    }
}
