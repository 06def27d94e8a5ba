package app.provider;

import bb.h_2;

public abstract class Providers {
   // Created on first access from DefaultProvider.
   public static final h_2 sharedProvider;

   static {
      DefaultProvider factory = DefaultProvider.INSTANCE;
      // Set once during class initialization, wrapping the shared DefaultProvider.INSTANCE.
      sharedProvider = new h_2(factory);
   }
}
