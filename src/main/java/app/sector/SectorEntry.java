package app.sector;

/**
 * A sector (branch) of the search form: its name and its id; id 0 stands for all sectors.
 */
public final class SectorEntry {

    public final String name;
    public final int id;

    public SectorEntry(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return name;
    }
}
