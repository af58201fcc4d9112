/* Part of the API stand-in: the paths of issue 4's screens. */
package standin;

public class RegisterRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
