package com.belvitec.stickman.resources;

/**
 * 所有资源变量集合
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f0f0001;

        private string() {}
    }

}
