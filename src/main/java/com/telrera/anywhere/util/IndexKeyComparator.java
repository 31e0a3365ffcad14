package com.telrera.anywhere.util;

import com.telrera.anywhere.page.models.AppSelection;

import java.util.Comparator;

/** Orders apps by their index letter, A to Z, with "#" last. */
public class IndexKeyComparator implements Comparator<AppSelection> {

    @Override
    public int compare(AppSelection a, AppSelection b) {
        boolean aOther = "#".equals(a.getLabel());
        boolean bOther = "#".equals(b.getLabel());
        if (aOther || bOther) {
            return Boolean.compare(aOther, bOther);
        }
        return a.getLabel().compareTo(b.getLabel());
    }
}
