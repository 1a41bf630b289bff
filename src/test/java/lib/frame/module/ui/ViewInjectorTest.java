/*
 * Builds a FrameLayout holding three views with ids 1 to 3, injects an Owner into it, and checks
 * the fields and click routing. @BindView fields declared on both Owner and its superclass Base
 * are filled by id=, value= or the bare number. An id with no view leaves its field null. Each
 * click reaches its handler: click=true goes to the owner's onClick, and @OnClick goes to the
 * named method.
 */
package lib.frame.module.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallania.amazing.AppCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ViewInjectorTest extends AppCase {

    static class Base implements View.OnClickListener {
        final List<String> clicks = new ArrayList<>();
        /**
         * With click=true, view 1's click goes to this class's onClick because Base is the
         * OnClickListener, which logs "owner 1".
         */
        @BindView(id = 1, click = true)
        private View byId;

        public void onClick(View v) {
            clicks.add("owner " + v.getId());
        }
    }

    static class Owner extends Base {
        @BindView(value = 2)
        private TextView byValue;
        @BindView(3)
        private View positional;
        /**
         * No view has id 9, so the field must stay null without an error.
         */
        @BindView(9)
        private View missing;

        /**
         * One private method serves both ids; the test expects the injector to reach private
         * members.
         */
        @OnClick({2, 3})
        private void tapped(View v) {
            clicks.add("tapped " + v.getId());
        }
    }

    @Test
    public void fillsTheFieldsOfEachClassAndRoutesTheClicks() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View[] views = {new View(root.getContext()), new TextView(root.getContext()), new View(root.getContext())};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(i + 1);
            root.addView(views[i]);
        }
        Owner owner = new Owner();
        ViewInjector.inject(owner, root);
        // byId is private to Base, so it is read through a Base reference.
        assertSame(views[0], ((Base) owner).byId);
        assertSame(views[1], owner.byValue);
        assertSame(views[2], owner.positional);
        assertNull(owner.missing);
        // The clicks run in array order, which fixes the order of the expected log.
        for (View v : views) v.performClick();
        assertEquals(Arrays.asList("owner 1", "tapped 2", "tapped 3"), owner.clicks);
    }
}
