package fr.nornetor.core;

public final class R {
    public static final class drawable {
        public static final int gv_ic_bike_profile_beginner=2131230935;
        public static final int gv_ic_bike_profile_expert=2131230936;
        public static final int gv_ic_bike_profile_median=2131230937;
        public static final int gv_ic_biketype_regular=2131230938;
        public static final int gv_ic_biketype_shared=2131230939;
        public static final int gv_ic_instruction_type_arrow_go_straight=2131230940;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif=2131230941;
        public static final int gv_ic_instruction_type_arrow_go_straight_notif_watch=2131230942;
        public static final int gv_ic_instruction_type_arrow_left=2131230943;
        public static final int gv_ic_instruction_type_arrow_left_light=2131230944;
        public static final int gv_ic_instruction_type_arrow_left_light_notif=2131230945;
        public static final int gv_ic_instruction_type_arrow_left_light_notif_watch=2131230946;
        public static final int gv_ic_instruction_type_arrow_left_notif=2131230947;
        public static final int gv_ic_instruction_type_arrow_left_notif_watch=2131230948;
        public static final int gv_ic_instruction_type_arrow_left_sharp=2131230949;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif=2131230950;
        public static final int gv_ic_instruction_type_arrow_left_sharp_notif_watch=2131230951;
        public static final int gv_ic_instruction_type_arrow_right=2131230952;
        public static final int gv_ic_instruction_type_arrow_right_light=2131230953;
        public static final int gv_ic_instruction_type_arrow_right_light_notif=2131230954;
        public static final int gv_ic_instruction_type_arrow_right_light_notif_watch=2131230955;
        public static final int gv_ic_instruction_type_arrow_right_notif=2131230956;
        public static final int gv_ic_instruction_type_arrow_right_notif_watch=2131230957;
        public static final int gv_ic_instruction_type_arrow_right_sharp=2131230958;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif=2131230959;
        public static final int gv_ic_instruction_type_arrow_right_sharp_notif_watch=2131230960;
        public static final int gv_ic_instruction_type_arrow_roundabout=2131230961;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif=2131230962;
        public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch=2131230963;
        public static final int gv_ic_instruction_type_arrow_uturn=2131230964;
        public static final int gv_ic_instruction_type_arrow_uturn_notif=2131230965;
        public static final int gv_ic_instruction_type_arrow_uturn_notif_watch=2131230966;
        public static final int gv_ic_itinerary_arrival=2131230967;
        public static final int gv_ic_itinerary_departure=2131230968;
        public static final int gv_ic_road_type_bike=2131230969;
        public static final int gv_ic_road_type_cycleway=2131230970;
        public static final int gv_ic_road_type_ferry=2131230971;
        public static final int gv_ic_road_type_greenway=2131230972;
        public static final int gv_ic_road_type_lane=2131230973;
        public static final int gv_ic_road_type_livingstreet=2131230974;
        public static final int gv_ic_road_type_opposite=2131230975;
        public static final int gv_ic_road_type_pedestrian=2131230976;
        public static final int gv_ic_road_type_residential=2131230977;
        public static final int gv_ic_road_type_shared_with_bus=2131230978;
        public static final int gv_ic_road_type_shared_with_cars=2131230979;
        public static final int gv_ic_road_type_shared_with_cars_dangerous=2131230980;
        public static final int gv_ic_road_type_steps=2131230981;
        public static final int gv_ic_road_type_zone30=2131230982;
        public static final int gv_shape_transparent=2131230983;
    }

    public static final class plurals {
        public static final int gv_navigation_round_about_exit=2131623936;
    }

    public static final class string {
		public static final int gv_bike_sharing_system_default_name=2131755355;
        public static final int gv_itinerary_bike_profile_beginner=2131755356;
        public static final int gv_itinerary_bike_profile_expert=2131755357;
        public static final int gv_itinerary_bike_profile_median=2131755358;
        public static final int gv_itinerary_bike_type_regular=2131755359;
        public static final int gv_itinerary_bike_type_shared=2131755360;
        public static final int gv_itinerary_instruction_cardinal_direction_east=2131755361;
        public static final int gv_itinerary_instruction_cardinal_direction_north=2131755362;
        public static final int gv_itinerary_instruction_cardinal_direction_north_east=2131755363;
        public static final int gv_itinerary_instruction_cardinal_direction_north_west=2131755364;
        public static final int gv_itinerary_instruction_cardinal_direction_south=2131755365;
        public static final int gv_itinerary_instruction_cardinal_direction_south_east=2131755366;
        public static final int gv_itinerary_instruction_cardinal_direction_south_west=2131755367;
        public static final int gv_itinerary_instruction_cardinal_direction_west=2131755368;
        public static final int gv_itinerary_instruction_road_type_bus=2131755369;
        public static final int gv_itinerary_instruction_road_type_cycleway=2131755370;
        public static final int gv_itinerary_instruction_road_type_ferry=2131755371;
        public static final int gv_itinerary_instruction_road_type_footway=2131755372;
        public static final int gv_itinerary_instruction_road_type_greenway=2131755373;
        public static final int gv_itinerary_instruction_road_type_lane=2131755374;
        public static final int gv_itinerary_instruction_road_type_livingstreet=2131755375;
        public static final int gv_itinerary_instruction_road_type_opposite=2131755376;
        public static final int gv_itinerary_instruction_road_type_pedestrians=2131755377;
        public static final int gv_itinerary_instruction_road_type_primary=2131755378;
        public static final int gv_itinerary_instruction_road_type_steps=2131755379;
        public static final int gv_itinerary_instruction_road_type_tertiary=2131755380;
        public static final int gv_itinerary_type_bis=2131755381;
        public static final int gv_itinerary_type_direct=2131755382;
        public static final int gv_itinerary_type_faster=2131755383;
        public static final int gv_itinerary_type_recommended=2131755384;
        public static final int gv_itinerary_type_ride=2131755385;
        public static final int gv_itinerary_type_safer=2131755386;
        public static final int gv_itinerary_type_visit=2131755387;
        public static final int gv_navigation_crossing=2131755388;
        public static final int gv_navigation_elevator=2131755389;
        public static final int gv_navigation_enter_against_allowed_direction=2131755390;
        public static final int gv_navigation_go_straight=2131755391;
        public static final int gv_navigation_on=2131755392;
        public static final int gv_navigation_public_transport_leave=2131755393;
        public static final int gv_navigation_public_transport_take=2131755394;
        public static final int gv_navigation_reach_via_location=2131755395;
        public static final int gv_navigation_reached_destination=2131755396;
        public static final int gv_navigation_reached_destination_next_itinerary=2131755397;
        public static final int gv_navigation_reached_destination_station=2131755398;
        public static final int gv_navigation_shared_bike_drop=2131755399;
        public static final int gv_navigation_shared_bike_take=2131755400;
        public static final int gv_navigation_straight_forward=2131755401;
        public static final int gv_navigation_take_orientation=2131755402;
        public static final int gv_navigation_turn_left=2131755403;
        public static final int gv_navigation_turn_right=2131755404;
        public static final int gv_navigation_turn_sharp_left=2131755405;
        public static final int gv_navigation_turn_sharp_right=2131755406;
        public static final int gv_navigation_turn_slight_left=2131755407;
        public static final int gv_navigation_turn_slight_right=2131755408;
        public static final int gv_navigation_u_turn=2131755409;
        public static final int gv_navigation_unknown_direction=2131755410;
    }
}
