package fr.nornetor.core.weather.model;

/**
 * The weather at one time of the forecast.
 */
public class Weather {

    /**
     * Created eagerly so the parser can set the icon without null checks; the icon stays null
     * until set.
     */
    public CurrentCondition currentCondition = new CurrentCondition();

    public static class CurrentCondition {

        private String icon;

        // URL of the condition's picture
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
