/* Part of the API stand-in: the paths of issue 9's screens. */
package standin;

public class BillRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
