package fr.nornetor.views.map.vtm.tileproviders;

import org.oscim.tiling.ITileDataSource;
import org.oscim.tiling.source.UrlTileDataSource;
import org.oscim.tiling.source.UrlTileSource;
import org.oscim.tiling.source.mvt.TileDecoder;

/**
 * Tile source for vector tiles in Mapbox Vector Tile format, fetched by URL. The locale set at
 * build time is handed to every decoder it creates.
 */
public class NornetorMvtTileSource extends UrlTileSource {

    /**
     * TileSource builder
     */
    public static NornetorMvtTileSource.Builder<?> builder() {
        return new NornetorMvtTileSource.Builder<>();
    }

    private final String locale;

    public static class Builder<T extends NornetorMvtTileSource.Builder<T>> extends UrlTileSource.Builder<T> {

        /** {@link Builder} fields  */

        private String locale = "";

        /**
         * Constructs a {@link NornetorMvtTileSource}'s {@link Builder}.
         */
        public Builder() {
            // Default base URL and path pattern. {Z}, {X} and {Y} are filled per tile, so zoom 14,
            // x 8 and y 5 request "/14/8/5.mvt". The zoom range is 1 to 17.
            super("http://203.0.113.10:80/all", "/{Z}/{X}/{Y}.mvt", 1, 17);
        }

        /**
         * Creates a new {@link NornetorMvtTileSource} with all previously set parameters.
         *
         * @return - a new {@link NornetorMvtTileSource}.
         */
        public NornetorMvtTileSource build() {
            return new NornetorMvtTileSource(this);
        }
    }

    /**
     * @param builder A builder that contains all the parameters. Must not be null.
     */
    protected NornetorMvtTileSource(NornetorMvtTileSource.Builder<?> builder) {
        super(builder);
        this.locale = builder.locale;
    }

    public NornetorMvtTileSource() {
        this(builder());
    }

    public NornetorMvtTileSource(String urlString) {
        // Only the base URL is replaced. The path pattern and zoom range keep the builder
        // defaults.
        this(builder().url(urlString));
    }

    @Override
    public ITileDataSource getDataSource() {
        // Each call returns a new data source with its own TileDecoder.
        return new UrlTileDataSource(this, new TileDecoder(locale), getHttpEngine());
    }
}
