/* Part of the API stand-in: the paths of issue 5's screens. */
package standin;

public class HomeRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
