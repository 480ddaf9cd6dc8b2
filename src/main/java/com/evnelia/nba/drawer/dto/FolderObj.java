/*
 * A serializable holder for three string fields (alias, name, img), with an empty constructor and
 * a copy constructor. The copy shares the same String references, which cannot change because Java
 * strings are immutable.
 */
package com.evnelia.nba.drawer.dto;

import java.io.Serializable;

public class FolderObj implements Serializable {
    public String alias;
    public String name;
    public String img;

    public FolderObj(FolderObj o){
        this.alias = o.alias;
        this.name = o.name;
        this.img = o.img;
    }

    public FolderObj() {
    }

    @Override
    public String toString() {
        return "FolderObj{" +
                "alias='" + alias + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
