/* Part of the API stand-in: the paths of issue 6's screens. */
package standin;

public class InquiryRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
    }
}
