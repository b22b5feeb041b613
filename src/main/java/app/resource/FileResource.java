/*
 * Wraps a File as a Glide Resource so a loaded file can move through Glide's resource pipeline; it
 * holds no pooled memory, so recycling does nothing and its size always counts as 1.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class FileResource implements Resource<File> {
    public final File file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file,"Argument must not be null");
    }

    @Override
    public Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public final File get() {
        return file;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
