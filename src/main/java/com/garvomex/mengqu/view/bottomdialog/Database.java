/*
 * Holds the name and version constants of an area database.
 */
package com.garvomex.mengqu.view.bottomdialog;

public class Database {

    public static final String NAME = "area";

    public static final int VERSION = 1;
}
