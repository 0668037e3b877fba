/*
 * fastjson fills the public fields, matching keys such as icon_small and has_new_msg to them while
 * ignoring underscores and case; the tests' JSON relies on this. setHasNewMsg is how a row's tap
 * clears the flag.
 */
package net.duohuo.magappx.circle.circle.model;

/** A circle of the forum, filled from its JSON by fastjson. */
public class CircleItem {
    public String iconSmall;
    public String name;
    public String simpledes;
    public String link;
    public boolean hasNewMsg;

    public String getIconSmall() {
        return iconSmall;
    }

    public String getName() {
        return name;
    }

    public String getSimpledes() {
        return simpledes;
    }

    public String getLink() {
        return link;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}
