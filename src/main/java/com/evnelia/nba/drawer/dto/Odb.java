/*
 * A serializable record of folder, name and len. The copy constructor copies each field from
 * another Odb, and the no-argument constructor leaves them at their defaults.
 */
package com.evnelia.nba.drawer.dto;

import java.io.Serializable;

public class Odb implements Serializable {
    public String folder;
    public String name;
    public int len;

    public Odb(Odb o){
        this.folder = o.folder;
        this.name = o.name;
        this.len = o.len;
    }

    public Odb() {
    }
}
