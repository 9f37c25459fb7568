/*
 * Lists badge kinds, each carrying a label string.
 */
package com.ralrotix.casehero.menu;

public enum BadgeType {
    ADMIN("admin_badge");

    final String label;

    BadgeType (String label)
    {
        this.label = label;
    }
}
