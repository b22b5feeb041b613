/*
 * ArrayList whose positional add accepts an index past the end and fills the gap with nulls. For
 * example, add(5, x) on a list of size 2 appends three nulls, then puts x at index 5.
 */
package app.support;

import java.util.ArrayList;

public class NullPaddingList<E> extends ArrayList<E> {
    @Override
    public void add(int index, E element) {
        // A negative index skips the padding loop and appends the element at the end.
        if (index >=0 && index <= this.size()) {
            super.add(index, element);
        } else {
            //set the area in between with nulls
            for (int i = 0, max = (index - this.size()); i < max; i++) {
                this.add(null);
            }
            this.add(element); //add the new object
        }
    }
}
