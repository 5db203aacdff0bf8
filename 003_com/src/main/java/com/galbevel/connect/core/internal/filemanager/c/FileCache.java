package com.galbevel.connect.core.internal.filemanager.c;

import android.content.Context;

import com.galbevel.connect.core.internal.filemanager.b.KeyGenerator;
import com.galbevel.connect.core.internal.filemanager.c.d.MemoryIndex;
import com.galbevel.connect.core.internal.filemanager.c.e.DiskStore;
import com.galbevel.connect.core.internal.m.FileUtil;
import com.galbevel.connect.core.internal.m.StringUtil;

import java.io.File;

public final class FileCache {
    private Context context;
    private DiskStore diskStore;
    private MemoryIndex memoryIndex;

    public FileCache(Context context) {
        this.context = context;
        this.diskStore = new DiskStore(this.context);
        this.memoryIndex = new MemoryIndex();
    }

    public final File getFile(String source) {
        File file;
        String resolveName = KeyGenerator.generate(source);
        String cachedPath = this.memoryIndex.get(resolveName);
        if (StringUtil.isNotEmpty(cachedPath)) {
            File candidate = FileUtil.toFile(cachedPath);
            File cachedFile = FileUtil.isValidFile(candidate) ? candidate : null;
            if (cachedFile != null) {
                file = cachedFile;
            } else {
                this.memoryIndex.remove(resolveName);
                file = cachedFile;
            }
        } else {
            File storedFile = this.diskStore.findFile(source);
            File validFile = FileUtil.isValidFile(storedFile) ? storedFile : null;
            if (validFile != null) {
                this.memoryIndex.putIfAbsent(resolveName, validFile.getPath());
                file = validFile;
            } else {
                file = validFile;
            }
        }
        return file;
    }

    public final boolean store(String source, File file) {
        if (FileUtil.isValidFile(file)) {
            return this.memoryIndex.putIfAbsent(KeyGenerator.generate(source), file.getPath());
        }
        return false;
    }
}
