package com.evnelia.nba.drawer.modal;

import com.evnelia.nba.drawer.dto.FolderObj;

import java.util.List;

/**
 * The web service's reply to every path: its items, a category or a lesson's picture.
 */
public class ProductDetail {
    public List<Item> data;

    public static class Item extends FolderObj {
        public Integer len;
        public Boolean lock;
    }
}
