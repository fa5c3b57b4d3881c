// Part of the stand-in API server (see StubServer): what the server offers (plans, locations and their nodes, system info, known breaches).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    private Catalog() {
    }

    /** A subscription plan; duration in days. */
    record Plan(int id, String name, int duration, double price, String googleProductId, boolean recommend) {
    }

    /** A country (children = cities) or a city (children empty); type 2 = premium only. */
    record Location(int id, String name, String countryCode, int type, int sort, boolean recommend, List<Location> children) {
    }

    /** A breach and whom it reached: every address at one of the domains, plus single addresses. */
    record Breach(String name, String title, String domain, String breachDate, String addedDate, int pwnCount,
                  String description, List<String> dataClasses, boolean sensitive, List<String> domains,
                  List<String> accounts) {
    }

    static final List<Plan> PLANS = List.of(
            new Plan(1, "Premium Monthly", 30, 4.99, "1", false),
            new Plan(2, "Premium Yearly", 365, 39.99, "2", true));

    static final List<Location> LOCATIONS = List.of(
            country(1, "United States", "US", 1, true,
                    city(101, "New York", "US", 1), city(102, "Los Angeles", "US", 1), city(103, "Dallas", "US", 1)),
            country(2, "Germany", "DE", 1, false, city(201, "Frankfurt", "DE", 1)),
            country(3, "Singapore", "SG", 1, false, city(301, "Singapore", "SG", 1)),
            country(4, "Japan", "JP", 2, false, city(401, "Tokyo", "JP", 2), city(402, "Osaka", "JP", 2)),
            country(5, "United Kingdom", "GB", 2, false, city(501, "London", "GB", 2)),
            country(6, "Canada", "CA", 2, false, city(601, "Toronto", "CA", 2), city(602, "Vancouver", "CA", 2)));

    /** Fronting addresses for websocket nodes (documentation range, never routed). */
    static final List<String> BYPASS_LIST = List.of("192.0.2.10", "192.0.2.11");

    /** Countries in which the app must not be used. */
    static final List<String> EXCLUDED_LOCATIONS = List.of("CN", "KP");

    static final List<Breach> BREACHES = List.of(
            new Breach("PixelForum", "Pixel Forum", "pixelforum.example", "2019-05-14", "2019-06-02T10:11:00Z", 1204331,
                    "A gaming forum lost its user table, with unsalted password hashes.",
                    List.of("Email addresses", "Passwords", "Usernames"), false,
                    List.of("example.com"), List.of("test@test.com")),
            new Breach("ShopRight", "ShopRight", "shopright.example", "2021-02-03", "2021-03-15T08:00:00Z", 583120,
                    "An online store exposed its customer records through an open backup.",
                    List.of("Email addresses", "Names", "Phone numbers", "Physical addresses"), false,
                    List.of("example.com", "example.org"), List.of()),
            new Breach("QuizNest", "QuizNest", "quiznest.example", "2017-11-20", "2018-01-09T12:30:00Z", 86210,
                    "A quiz site was scraped, including sign-up IP addresses.",
                    List.of("Email addresses", "IP addresses", "Passwords"), false,
                    List.of("example.net"), List.of("test@test.com")),
            new Breach("TravelMate", "TravelMate", "travelmate.example", "2023-08-09", "2023-09-01T09:45:00Z", 40400,
                    "A travel booking service leaked passport details of its members.",
                    List.of("Dates of birth", "Email addresses", "Passport numbers"), true,
                    List.of("example.org"), List.of()));

    private static Location country(int id, String name, String code, int type, boolean recommend, Location... cities) {
        return new Location(id, name, code, type, id, recommend, List.of(cities));
    }

    private static Location city(int id, String name, String code, int type) {
        return new Location(id, name, code, type, id, false, List.of());
    }

    static Location findLocation(int id) {
        for (Location country : LOCATIONS) {
            if (country.id() == id) {
                return country;
            }
            for (Location city : country.children()) {
                if (city.id() == id) {
                    return city;
                }
            }
        }
        return null;
    }

    static Plan findPlan(int id) {
        for (Plan plan : PLANS) {
            if (plan.id() == id) {
                return plan;
            }
        }
        return null;
    }

    /** The cities a location stands for: a country's cities, or the city itself. */
    static List<Location> cities(Location location) {
        return location.children().isEmpty() ? List.of(location) : location.children();
    }

    /** Node address of a city's n-th server (documentation range, never routed). */
    static String nodeAddress(Location city, int n) {
        return "198.51.100." + (city.id() / 100 * 20 + city.id() % 100 * 3 + n);
    }

    static Map<String, Object> locationJson(Location location) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", location.id());
        out.put("name", location.name());
        out.put("type", location.type());
        out.put("sort", location.sort());
        out.put("remark", location.countryCode());
        out.put("recommend", location.recommend() ? "1" : "0");
        if (!location.children().isEmpty()) {
            List<Object> children = new ArrayList<>();
            for (Location city : location.children()) {
                children.add(locationJson(city));
            }
            out.put("children", children);
        }
        return out;
    }
}
