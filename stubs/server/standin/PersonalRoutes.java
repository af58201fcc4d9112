/* Part of the API stand-in: the paths of issue 11's screens. */
package standin;

public class PersonalRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
