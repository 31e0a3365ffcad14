/*
 * Stand-in for the outside package filter that hides packages from the clone picker: it hides
 * nothing.
 */
package appfilter.util.rules;

public final class PackageFilter {

    private PackageFilter() {
    }

    public static boolean isFiltered(String pkg) {
        return false;
    }
}
