package com.valdador.pwfl.web.ui;

import org.apache.commons.lang3.StringUtils;

/**
 * Icons of the silk set; each one is drawn by its CSS class, for example ADD by "silk-add".
 */
public enum SilkIconPack implements Icon {
    ADD, DELETE, EDIT, ACCEPT, CANCEL, PAGE_WHITE;

    public String getCss() {
        return "silk-" + StringUtils.lowerCase(name()).replace('_', '-');
    }
}
