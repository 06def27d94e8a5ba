package app.provider;

import mb.k_2;

import http.HttpClient;
import http.HttpClientBuilder;

/**
 * Each invoke builds a new client with default settings; nothing is reused between calls.
 */
public final class DefaultProvider extends k_2 implements lb.a_2 {
   public static final DefaultProvider INSTANCE = new DefaultProvider(0);

   @Override
   public final Object invoke() {
      HttpClientBuilder config = new HttpClientBuilder();
      return new HttpClient(config);
   }

   public DefaultProvider(int arity) {
      super(arity);
   }
}
