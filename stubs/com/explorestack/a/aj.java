// Plain stand-in for the shaded protobuf runtime's LazyStringArrayList.
package com.explorestack.a;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class aj extends ArrayList<String> implements ak {
    public static final ak b = new aj().e();

    public aj() {
    }

    public aj(ak from) {
        super(from);
    }

    public Object a(int index) {
        return get(index);
    }

    /** A read-only view of this list. */
    public ak e() {
        return new View(this);
    }

    private static final class View extends AbstractList<String> implements ak {
        private final List<String> list;

        View(List<String> list) {
            this.list = list;
        }

        public String get(int index) {
            return list.get(index);
        }

        public int size() {
            return list.size();
        }

        public Object a(int index) {
            return list.get(index);
        }

        public ak e() {
            return this;
        }
    }
}
