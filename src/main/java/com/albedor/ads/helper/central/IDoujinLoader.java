/*
 * Loads results through a DoujinResponse callback, with retry and cancel operations.
 */
package com.albedor.ads.helper.central;

import java8.util.function.Consumer;

public interface IDoujinLoader<T> {

  void load(Consumer<DoujinResponse> callback);

  void retry();

  void cancel();

}
