package db;

/** WHERE clauses of the add-on's tables. */
public final class Selections {
    private Selections() {
    }

    /** Selects the row whose {@code column} is {@code id}. */
    public static String idSelection(String column, long id) {
        return column + " = " + id;
    }
}
