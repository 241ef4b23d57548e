package com.pritatec.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.pritatec.core.type.*;

import java.util.*;

import org.junit.Test;

public class LibraryJobsTest {
    private final List<String> log = new ArrayList<>();

    private ActionN action(String name) {
        // Logs the name plus the first argument. A call with no arguments throws.
        return new ActionN() { public void act(Object... p) { log.add(name + p[0]); } };
    }

    private CallbackN<Boolean> callback(String name, boolean result) {
        return new CallbackN<Boolean>() { public Boolean call(Object... p) { log.add(name + p[0]); return result; } };
    }

    /** Dispatch to every ActionN in order, newest CallbackN called, pipeDispatch stops at false, unregister. */
    @Test
    public void registerDispatchCallPipeUnregister() {
        EventDispatcher d = new EventDispatcher();
        d.dispatch("k", 0);
        assertNull(d.call("k"));
        ActionN a = action("a");
        d.register("k", a);
        d.register("k", action("b"));
        // A non-action object is accepted but never called.
        d.register("k", (Object) "not an action");
        // Duplicates are kept and each is called, giving a1, b1, a1. unregister removes only the
        // first a, leaving b2 then a2.
        d.register("k", a);
        d.dispatch("k", 1);
        d.unregister("k", a);
        d.dispatch("k", 2);
        CallbackN<Boolean> z = callback("z", true);
        d.register("p", callback("x", true));
        d.register("p", callback("y", false));
        d.register("p", z);
        // Runs newest first: z3 returns true and goes on, y3 returns false and stops, and x never
        // runs.
        d.pipeDispatch("p", 3);
        // call invokes only the newest callback.
        assertEquals(Boolean.TRUE, d.call("p", 4));
        d.unregister("p", z);
        assertEquals(Boolean.FALSE, d.call("p", 5));
        assertEquals(asList("a1", "b1", "a1", "b2", "a2", "z3", "y3", "z4", "y5"), log);
    }
}
