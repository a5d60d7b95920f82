/*
 * Boots the full Spring Boot context as a web application under JUnit 4, and fails if any bean
 * cannot start.
 */
package com.manager.sport.ua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringRunner.class)
@SpringBootTest
@WebAppConfiguration
public class DemoApplicationTests {

	/**
	 * Passes whenever context startup succeeds, since the body asserts nothing.
	 */
	@Test
	public void contextLoads() {
	}

}
