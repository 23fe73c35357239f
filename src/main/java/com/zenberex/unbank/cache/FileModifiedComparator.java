/*
 * Orders files by ascending last-modified time, so trimCache's sort puts the oldest files first
 * for deletion. Equal times compare as 0.
 */
package com.zenberex.unbank.cache;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator<Object>{
    final DiskCache cache;

    FileModifiedComparator(DiskCache cache)
    {
        this.cache = cache;
    }

    public int compareLastModified(File file1, File file2)
    {
        return file1.lastModified() > file2.lastModified() ? 1 : file1.lastModified() == file2.lastModified() ? 0 : -1;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareLastModified((File)first, (File)second);
    }

}
