package app.sector;

/**
 * One sector of the search: its name and id; id 0 is all sectors.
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
