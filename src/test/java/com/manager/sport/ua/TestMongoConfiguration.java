package com.manager.sport.ua;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Tests' own in-memory MongoDB server, on a free port, in place of localhost:27017.
 */
@Configuration
public class TestMongoConfiguration {

	/**
	 * Stopped when the Spring context closes.
	 */
	@Bean(destroyMethod = "shutdownNow")
	public MongoServer mongoServer() {
		return new MongoServer(new MemoryBackend());
	}

	@Bean
	public MongoClient mongoClient(MongoServer mongoServer) {
		// bind() with no arguments takes a free local port and returns that address for the
		// client.
		return new MongoClient(new ServerAddress(mongoServer.bind()));
	}

}
