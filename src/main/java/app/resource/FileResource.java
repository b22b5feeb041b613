package app.resource;

import e3.t_2;

import java.io.File;
import java.util.Objects;

public class FileResource implements t_2 {
    public final Object file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file,"Argument must not be null");
    }

    @Override
    public Class c() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void a() {
        // Do nothing.
    }

    @Override
    public final int b() {
        return 1;
    }
}
