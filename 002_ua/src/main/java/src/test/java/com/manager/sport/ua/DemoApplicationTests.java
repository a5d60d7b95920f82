package com.manager.sport.ua;

import org.junit.Test;
import org.springframework.test.context.web.WebAppConfiguration;

@WebAppConfiguration
public class DemoApplicationTests {

	/**
	 * Has no assertions, so it fails only if setup throws.
	 */
	@Test
	public void contextLoads() {
	}

}
