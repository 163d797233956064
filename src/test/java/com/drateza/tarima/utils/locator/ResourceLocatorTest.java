/*
 * Checks the static lookups of ResourceLocator: named property bundles that can be fetched again,
 * classpath resources, and filesystem paths turned into file URLs, with null or an exception for
 * names that do not exist.
 */
package com.drateza.tarima.utils.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class ResourceLocatorTest {

  @Test
  public void getLoadsAndCachesABundle() throws Exception {
    assertEquals("/WEB-INF/jwaf/", ResourceLocator.get("frk").getString("frmt_dir"));
    // Two lookups of the same name must give equal bundles.
    assertEquals(ResourceLocator.get("frk"), ResourceLocator.get("frk"));
  }

  @Test(expected = PropertiesFileNotFoundException.class)
  public void getThrowsForAMissingBundle() throws Exception {
    ResourceLocator.get("no-existe");
  }

  @Test
  public void getResourceResolvesThroughTheClassLoader() {
    assertNotNull(ResourceLocator.getResource("/frk.properties"));
    // Both an absolute name and a bare class-file name must resolve.
    assertNotNull(ResourceLocator.getResource("ResourceLocator.class"));
    assertNull(ResourceLocator.getResource("/no-existe.properties"));
  }

  @Test
  public void getFileResourceGivesTheFileUrl() throws Exception {
    File folder = new File(System.getProperty("java.io.tmpdir"));
    assertEquals(folder.getAbsoluteFile().toURI().toURL(), ResourceLocator.getFileResource(folder.getPath()));
    // An empty host means the URL is the local file:/path form, with no host.
    assertEquals("", ResourceLocator.getFileResource(folder.getPath()).getHost());
    assertNull(ResourceLocator.getFileResource("/no/existe"));
  }

}
