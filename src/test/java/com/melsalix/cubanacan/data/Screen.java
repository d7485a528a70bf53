package com.melsalix.cubanacan.data;

import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.migration.LoginRequest;
import com.melsalix.cubanacan.network.retrofit.repository.migration.LoginRepositoryCloudImpl;
import com.melsalix.cubanacan.presentation.presenter.migration.SplashActivityPresenter;
import com.melsalix.cubanacan.presentation.presenter.migration.SplashActivityPresenterImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.fail;

/**
 * A screen: the view a presenter reports to, recording each call.
 */
final class Screen {

    static final Executor EXECUTOR = ThreadExecutor.getInstance();
    static final MainThread MAIN = MainThreadImpl.getInstance();

    private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    <T> T as(Class<T> view) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
            calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
            return null;
        }));
    }

    /** Waits for the n-th call of the method and gives its arguments; fails on a fail or exception call before it. */
    Object[] awaitArgs(String method, int n) {
        StandInServerRule.waitFor(() -> count(method) >= n || failure() != null);
        Object[] bad = failure();
        if (count(method) < n && bad != null) fail(bad[0] + ": " + Arrays.toString((Object[]) bad[1]));
        synchronized (calls) {
            return (Object[]) calls.stream().filter(c -> c[0].equals(method)).skip(n - 1).findFirst().get()[1];
        }
    }

    /** The first argument of the n-th call of the method. */
    @SuppressWarnings("unchecked")
    <T> T await(String method, int n) {
        Object[] args = awaitArgs(method, n);
        return args.length > 0 ? (T) args[0] : null;
    }

    <T> T await(String method) {
        return await(method, 1);
    }

    /** The method of the first call, once there is one. */
    String first() {
        StandInServerRule.waitFor(() -> !calls.isEmpty());
        return (String) calls.get(0)[0];
    }

    private int count(String method) {
        synchronized (calls) {
            return (int) calls.stream().filter(c -> c[0].equals(method)).count();
        }
    }

    private Object[] failure() {
        synchronized (calls) {
            return calls.stream().filter(c -> ((String) c[0]).matches(".*(Fail|Exception|Error).*")).findFirst().orElse(null);
        }
    }

    /** Opens the sales channel's session as the splash screen does. */
    static void logIn() {
        Screen splash = new Screen();
        new SplashActivityPresenterImpl(EXECUTOR, MAIN, splash.as(SplashActivityPresenter.View.class), new LoginRepositoryCloudImpl())
                .loginUser(new LoginRequest());
        splash.await("onLoginUserSuccessful");
    }
}
