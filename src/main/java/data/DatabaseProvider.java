/*
 * Gives access to the shared database helper, and AppContext implements it.
 */
package data;

/** What holds the app's database. */
public interface DatabaseProvider {
    DatabaseHolder getDatabaseHolder();
}
