/*
 * Carries one grid item's data, including its bitmap, lock flag and menu flag, and can turn it
 * into an Odb.
 */
package com.evnelia.nba.drawer.dto;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LessObj implements Serializable {
    public int id;
    public String folder;
    public String title;
    public Integer len;
    public Bitmap bitmap;
    public Boolean lock;
    public boolean isMenu;

    /**
     * Builds a new Odb from folder, len and title, with title going into Odb.name. Because len is
     * an Integer assigned to an int field, a null len throws NullPointerException on unboxing.
     */
    public Odb getOdb(){
        Odb odb = new Odb();
        odb.folder = this.folder;
        odb.len = this.len;
        odb.name = this.title;
        return odb;
    }

    @Override
    public String toString() {
        return "LessObj{" +
                "id=" + id +
                ", folder='" + folder + '\'' +
                ", title='" + title + '\'' +
                ", len=" + len +
                ", bitmap=" + bitmap +
                ", lock=" + lock +
                ", isMenu=" + isMenu +
                '}';
    }


}
