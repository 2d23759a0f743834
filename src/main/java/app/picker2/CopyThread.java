/*
 * Deletes the file at the given path on its own thread once started.
 */
package app.picker2;

import utils.FileUtils;

public final class CopyThread extends Thread
{
    public final String path;
    
    public CopyThread(final String path) {
        this.path = path;
    }
    
    @Override
    public final void run() {
        FileUtils.delete(FileUtils.toFile(this.path));
    }
}
