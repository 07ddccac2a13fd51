package com.garvomex.photopicker.entity;

/**
 * One image on the device: its MediaStore id and file path. Two photos are equal when their
 * paths are.
 */
public class Photo {

    private long id;
    private String path;

    public Photo(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
