package com.velberia.support.stat.logic.control;

public class StatControllerFactory {
    public static Controller getStatController() {
        return StatController.getInstance();
    }
}
