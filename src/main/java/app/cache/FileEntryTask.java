/*
 * Runnable that hands the file at index in the given array to FileDeleter; both the array and the
 * index are fixed at construction.
 */
package app.cache;

import java.io.File;

import files.FileDeleter;

/**
 * Deletes one entry of a listing of ThemeStorage.directory.
 */
public final class FileEntryTask implements Runnable {
    public final File[] files;
    public final int index;

    public FileEntryTask(File[] files, int index) {
        this.files = files;
        this.index = index;
    }

    @Override
    public final void run() {
        // An index outside the array throws ArrayIndexOutOfBoundsException when run.
        FileDeleter.delete(files[index]);
    }
}
