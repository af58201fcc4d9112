/* Part of the API stand-in: the paths of issue 8's screens. */
package standin;

public class OrderRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
