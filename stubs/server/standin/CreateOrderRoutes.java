/* Part of the API stand-in: the paths of issue 7's screens. */
package standin;

public class CreateOrderRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
