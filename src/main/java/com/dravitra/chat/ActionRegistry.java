package com.dravitra.chat;

import java.util.Map;

/** Actions waiting to run, by key; emptied at each start of the add-on. */
public abstract class ActionRegistry {
    public static Map pendingActions;
}
